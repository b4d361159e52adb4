/*
 * Assembles the fixed list of visit tab cards and exposes it under the VisitCards qualifier, so
 * consumers inject the whole List<InfoCardItem> rather than single cards. The provider receives
 * the shared dependencies once and gives each card only what it uses: navigation, analytics,
 * remote config, or the audio guide repository with the Fetch downloader. AccessInfoCard,
 * DiscountInfoCard and ThankYouInfoCard are referenced without construction and take no
 * dependencies.
 */
package com.inqbarna.sagradafamilia.di

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.domain.DownloadAudioGuideRepository
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.presentation.visitTab.items.AccessInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.AudioGuideInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.ClothingInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.CovidRulesInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.DiscountInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.HelpInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.HowToArriveInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.InfoCardItem
import com.inqbarna.sagradafamilia.presentation.visitTab.items.MapInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.OpinionInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.QuestionInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.RulesInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.ScheduleInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.StoreInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.ThankYouInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.TicketHelpInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.YourGuidedTourInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.YourTowerTourInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.YourVisitInfoCard
import com.tonyodev.fetch2.Fetch

import dagger.Module
import dagger.Provides

@Module
object VisitCardListModule {

    @VisitCards
    @Provides
    fun provideListOfCards(
        downloadAudioGuideRepository: DownloadAudioGuideRepository,
        fetch: Fetch,
        remoteConfig: RemoteConfig,
        navigationDispatcher: NavigationDispatcher,
        postAnalyticUseCase: PostAnalyticUseCase
    ): List<InfoCardItem> {
        // The list keeps this order of 18 entries, from the schedule card first to the opinion
        // card last. OpinionInfoCard receives the value of remoteConfig.surveyLink as read when
        // the list is provided, not the RemoteConfig itself.
        return listOf(
            ScheduleInfoCard(remoteConfig, navigationDispatcher, postAnalyticUseCase),
            MapInfoCard(navigationDispatcher, postAnalyticUseCase),
            HowToArriveInfoCard(navigationDispatcher, postAnalyticUseCase),
            CovidRulesInfoCard(remoteConfig, navigationDispatcher, postAnalyticUseCase),
            RulesInfoCard(navigationDispatcher, postAnalyticUseCase),
            ClothingInfoCard(navigationDispatcher, postAnalyticUseCase),
            StoreInfoCard(postAnalyticUseCase),
            QuestionInfoCard(postAnalyticUseCase),
            HelpInfoCard(postAnalyticUseCase),
            TicketHelpInfoCard(postAnalyticUseCase),
            YourVisitInfoCard(postAnalyticUseCase),
            YourGuidedTourInfoCard(postAnalyticUseCase),
            YourTowerTourInfoCard(postAnalyticUseCase),
            AccessInfoCard,
            AudioGuideInfoCard(downloadAudioGuideRepository, fetch, navigationDispatcher),
            DiscountInfoCard,
            ThankYouInfoCard,
            OpinionInfoCard(remoteConfig.surveyLink, postAnalyticUseCase),
        )
    }
}
