/*
 * Renders one ticket card as a Groupie item. The product label comes from the remote-config id
 * lists, followed by the guided-tour and tower lines, date and hour, the locator and the share,
 * unlink and unshare controls. The card also shows a QR code, an expired or shared overlay, a
 * wallet button and an audio guide button. Each click is forwarded to a constructor lambda, mostly
 * with the ticket itself. getId uses ticketId. equals and hashCode compare only the ticket and
 * hasBeenShared, so the adapter sees a change when either of them differs.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail.items

import android.view.View
import coil.load
import com.google.zxing.EncodeHintType
import com.inqbarna.sagradafamilia.BuildConfig
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemTicketBinding
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.utils.addToWallet
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.dateFormat
import com.inqbarna.sagradafamilia.utils.past3Hours
import com.inqbarna.sagradafamilia.utils.setOnBarcelonaLocalTime
import com.inqbarna.sagradafamilia.utils.timeFormat
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import net.glxn.qrgen.android.QRCode

class TicketItem(
    val ticket: Ticket,
    private val hasBeenShared: Boolean,
    private val onAudioGuideDownloadClick: () -> Unit,
    private val onSendClick: (ticket: Ticket) -> Unit,
    private val unShareClick: (ticket: Ticket) -> Unit,
    private val unLinkClick: (ticket: Ticket) -> Unit,
    private val remoteConfig: RemoteConfig,
    private val onAddWalletClick: () -> Unit,
) : BindableItem<ItemTicketBinding>() {

    override fun bind(viewBinding: ItemTicketBinding, position: Int) {

        val productId = ticket.productId
        val text: String? = when {
            // The audio guide list is checked first, so an id in both lists gets the audio guide
            // label. If the id is in neither list, productType is cleared.
            RemoteConfig.CurrentValues.audioGuideProductIds.contains(productId) ->
                viewBinding.context.getString(R.string.my_tickets_type_audioguide)
            RemoteConfig.CurrentValues.guidedToursIds.contains(productId) ->
                viewBinding.context.getString(R.string.my_tickets_type_guided_tour)
            else -> null
        }

        // With a match, the label reads "<product type> - <buyer type name>". Otherwise the field
        // is set to an empty string, so a recycled view does not keep old text.
        if (text != null) {
            viewBinding.productType.text =
                "$text - ${viewBinding.context.getString(ticket.buyerType.nameRes)}"
        } else {
            viewBinding.productType.text = ""
        }

        // For a tower ticket this is the ticket's own start time. Otherwise it is the first
        // complement's start time, or null when there are no complements; a null would print as
        // "null" in the guide text.
        var fullTime: String?

        if (ticket.hasTowerVisit) {
            fullTime = ticket.validStartDatetime.format(timeFormat)
        } else {
            fullTime = ticket.ticketComplementSet.firstOrNull()?.validStartDatetime?.format(
                timeFormat
            )
        }

        var guideText = ""
        if (ticket.isGuidedTour) {
            viewBinding.guidedInfo.visibility = View.VISIBLE
            guideText =
                "${viewBinding.context.getString(R.string.my_tickets_type_guided_tour)} (${ticket.guidedVisitLanguage}, $fullTime)"
        } else {
            viewBinding.guidedInfo.visibility = View.GONE
        }
        viewBinding.guidedInfo.text = guideText

        var towerText = ""
        if (ticket.hasTowerVisit) {
            // If a tower visit is neither nativity nor passion, the name stays empty and the text
            // becomes just " (time)".
            if (ticket.isNativityTowerVisit)
                towerText = viewBinding.context.getString(R.string.tower_nativity_name)
            else if (ticket.isPassionTowerVisit)
                towerText = viewBinding.context.getString(R.string.tower_passion_name)
            viewBinding.towerInfo.visibility = View.VISIBLE

            // fullTime is reassigned here, so the tower line shows the first complement's time.
            // This happens after the guide line has already used the ticket's own start time.
            fullTime = ticket.ticketComplementSet.firstOrNull()?.validStartDatetime?.format(
                timeFormat
            )
            towerText = "$towerText ($fullTime)"

        } else {
            viewBinding.towerInfo.visibility = View.GONE
        }
        viewBinding.towerInfo.text = towerText

        // The date is formatted straight from validStartDatetime, while the hour below is first
        // moved to Barcelona local time.
        viewBinding.date.text = ticket.validStartDatetime.format(dateFormat)

        // A guided tour with a tower visit shows a time 15 minutes earlier than the start. For
        // example, a 10:00 start is shown as 09:45 after conversion to Barcelona local time.
        val ticketTimeString =  if (ticket.isGuidedTour && ticket.hasTowerVisit) {
            ticket.validStartDatetime.minusMinutes(15).setOnBarcelonaLocalTime().format(timeFormat)
        }else{
            ticket.validStartDatetime.setOnBarcelonaLocalTime().format(timeFormat)
        }

        viewBinding.hour.text = ticketTimeString

        // The locator is hidden for open-doors products, but its text is still set.
        viewBinding.locator.visible(ticket.isOpenDoorsProduct().not())
        viewBinding.locator.text =
            viewBinding.context.getString(R.string.ticket_detail_ticket_locator) + " ${ticket.ticketId}"

        viewBinding.sendGroup.visible(!ticket.shared)

        // The send button is hidden for tickets that came from a share or are linked. The unlink
        // button below appears only for tickets from a share.
        viewBinding.send.visible(!(ticket.fromShare || ticket.linked))


        viewBinding.unlink.visible((ticket.fromShare))
        viewBinding.unlink.setOnClickListener {
            unLinkClick(ticket)
        }

        // The barcode is encoded as a 500x500 QR bitmap with a margin hint of 1 and loaded into
        // the image view with coil.
        QRCode
            .from(ticket.barcode)
            .withHint(EncodeHintType.MARGIN, "1")
            .withSize(500, 500)
            .bitmap().let {
                viewBinding.qr.load(it)
            }

        // The overlay shows when the start time is past the past3Hours check or the ticket is
        // shared to others. When both hold, the shared status text wins over the expired text.
        viewBinding.qrOverlay.visible(ticket.validStartDatetime.past3Hours() || ticket.sharedToOthers)

        viewBinding.qrOverlay.text =
            if (ticket.sharedToOthers) viewBinding.context.getString(R.string.ticket_shared_status)
            else viewBinding.context.getString(R.string.expired_ticket)

        viewBinding.send.setOnClickListener {
            onSendClick(ticket)
        }

        viewBinding.unshare.visible(ticket.sharedToOthers)

        viewBinding.unshare.setOnClickListener {
            unShareClick(ticket)
        }

        // The wallet button needs a non-null, non-blank token. It is also hidden on the huawei
        // flavor, after past3Hours, when shared to others and for open-doors products.
        ticket.googleWalletToken?.let { token ->
            if (token.isNotBlank()) {
                viewBinding.addWallet.setOnClickListener {
                    // The callback runs before addToWallet is called with the token.
                    onAddWalletClick()
                    it.context.addToWallet(token)
                }
                val isHuawei = BuildConfig.FLAVOR == "huawei"
                viewBinding.addWallet.visible(
                    !isHuawei
                            && !ticket.validStartDatetime.past3Hours()
                            && !ticket.sharedToOthers
                            && !ticket.isOpenDoorsProduct()
                )
            } else {
                viewBinding.addWallet.visible(false)
            }
        } ?: viewBinding.addWallet.visible(false)

        // The download button shows when remote config grants audio guide access to everyone or
        // when the ticket itself has an audio guide.
        viewBinding.downloadButton.visible(remoteConfig.audioGuideAccess || ticket.hasAudioGuide)
        viewBinding.downloadButton.setOnClickListener {
            onAudioGuideDownloadClick()
        }
    }

    override fun initializeViewBinding(view: View): ItemTicketBinding {
        return ItemTicketBinding.bind(view)
    }

    override fun getId(): Long {
        return ticket.ticketId.toLong()
    }

    /**
     * The callbacks and remoteConfig are left out, so two items with equal tickets and the same
     * hasBeenShared are equal even if their lambdas differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TicketItem

        if (ticket != other.ticket) return false
        return hasBeenShared == other.hasBeenShared
    }

    override fun hashCode(): Int {
        var result = ticket.hashCode()
        // It hashes the same two fields that equals compares, which keeps equal items with equal
        // hash codes.
        result = 31 * result + hasBeenShared.hashCode()
        return result
    }

    override fun getLayout(): Int {
        return R.layout.item_ticket
    }
}
