/*
 * Supplies Dagger with the app's private SharedPreferences file and an encrypted AppDatabase,
 * whose SQLCipher SupportFactory is keyed with the bytes that Passphrase returns.
 */
package com.inqbarna.sagradafamilia.di

import android.content.Context
import android.content.SharedPreferences

import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.local.Passphrase

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import net.sqlcipher.database.SupportFactory

@Module
object PersistenceModule {

    @Provides
    fun providesSharedPreferences(@ApplicationContext context : Context): SharedPreferences {
        return context.getSharedPreferences("sharedPreferencesRoomSqlCypher", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideAppDatabase(@ApplicationContext context : Context, passphrase: Passphrase): AppDatabase {
        // The database file is encrypted with this passphrase, so it must yield the same bytes on
        // every launch or an existing file cannot be opened.
        val supportFactory = SupportFactory(passphrase.getPassphrase())
        return AppDatabase.getAppDatabase(context, supportFactory)
    }

}
