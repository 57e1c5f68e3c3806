/*
 * Rereads the favorite sport ids, recomputes the home filter and, on the main thread, refreshes
 * the sport-dependent blocks only when either one has changed.
 */
package com.quarivik.gameday.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel2.checkSportSelection() {
    val selectedSportsTemp = repoConfig.getSportItems().filter { row -> row.isFavorite == true }
        .map { selectedItem -> selectedItem.id }
    // Checking containment both ways ignores order and duplicates, so [1, 2] counts as equal to
    // [2, 1, 1].
    val equalLists =
        selectedSports.containsAll(selectedSportsTemp) && selectedSportsTemp.containsAll(selectedSports)
    selectedSports = selectedSportsTemp
    val newFilter = getHomeFilter()
    val filterChanged = (homeFilter != newFilter)
    homeFilter = newFilter
    viewModelScope.launch(Dispatchers.Main) {
        if (!equalLists || filterChanged) {
            updateSportDependentBlocks()
        }
    }
}
