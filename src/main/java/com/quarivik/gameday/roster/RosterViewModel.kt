/*
 * Loads the coaches, players and other staff of one sport on background threads and exposes each
 * list through its own LiveData wrapped in a Response. Each list has its own Job and IO scope, so
 * the three loads run independently and finish in any order. Loading starts in the constructor,
 * and only for a non-negative sportId. Each load posts a loading state with an empty list, then a
 * success state with the repository result. onCleared cancels all three jobs.
 */
package com.quarivik.gameday.roster

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.RosterRepository
import com.quarivik.gameday.model.RosterComparator
import com.quarivik.gameday.model.RosterPerson
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RosterViewModel(private val sportId: Long, application: Application) : AndroidViewModel(application) {

    val coaches = MutableLiveData<Response<List<RosterPerson>>>()
    val roster = MutableLiveData<Response<List<RosterPerson>>>()
    val staff = MutableLiveData<Response<List<RosterPerson>>>()

    private val repoRoster: RosterRepository = RosterRepository(application.applicationContext)

    /**
     * Separate jobs let each load be cancelled on its own, and a failure in one scope does not
     * cancel the other two.
     */
    private val coachesJob: CompletableJob = Job()
    private val rosterJob: CompletableJob = Job()
    private val staffJob: CompletableJob = Job()

    private val ioCoachesScope = CoroutineScope(Dispatchers.IO + coachesJob)
    private val ioRosterScope = CoroutineScope(Dispatchers.IO + rosterJob)
    private val ioStaffScope = CoroutineScope(Dispatchers.IO + staffJob)

    init {
        // A sportId of -1 or lower skips every load, so all three LiveData stay without a value
        // and observers are never called.
        if (sportId > -1) {
            ioCoachesScope.launch {
                Log.d("RosterViewModel", "Loading coaches...")
                // postValue is required because this runs off the main thread; if the repository
                // returns before the main thread dispatches, observers may see only the success
                // value, since postValue keeps just the latest pending value.
                coaches.postValue(Response.loading(emptyList()))
                val rosterPeople = repoRoster.getCoaches(sportId)
                coaches.postValue(Response.success(rosterPeople))
                Log.d("RosterViewModel", "Finished loading coaches")
            }
            ioRosterScope.launch {
                Log.d("RosterViewModel", "Loading roster...")
                roster.postValue(Response.loading(emptyList()))
                // Only the player list is sorted, with RosterComparator; coaches and staff keep
                // the order the repository returns.
                val response = repoRoster.getRoster(sportId).sortedWith(RosterComparator())
                roster.postValue(Response.success(response))
                Log.d("RosterViewModel", "Finished loading roster")
            }
            ioStaffScope.launch {
                Log.d("RosterViewModel", "Loading staff...")
                staff.postValue(Response.loading(emptyList()))
                val response = repoRoster.getOtherStaff(sportId)
                staff.postValue(Response.success(response))
                Log.d("RosterViewModel", "Finished loading staff")
            }
        }
    }

    /**
     * Cancelling a job cancels the coroutine in its scope, which stops only at a suspension point.
     */
    override fun onCleared() {
        super.onCleared()
        coachesJob.cancel()
        rosterJob.cancel()
        staffJob.cancel()
    }
}
