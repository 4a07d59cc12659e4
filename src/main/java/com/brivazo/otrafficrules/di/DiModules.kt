package com.brivazo.otrafficrules.di

import com.brivazo.otrafficrules.ui.activities.mainActivity.MainViewModel
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions: the view models of MainActivity and the one PurchasesRepository that the
 * statistics screens inject.
 */
val DI_MODULES = module {
    // Each owner gets its own view model, kept across configuration changes.
    viewModel { MainViewModel() }
    viewModel { PurchasesViewModel() }
    // Koin reads instance once and hands out that same object afterwards.
    single { PurchasesRepository.instance }
}
