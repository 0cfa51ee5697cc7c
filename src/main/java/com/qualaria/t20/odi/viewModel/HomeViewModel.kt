/*
 * Fetches a channel and event list from a remote service into LiveData for the UI, and separately
 * stores the device IP in Common. Creating the view model starts both requests. Network calls run
 * in an IO scope tied to one Job, and results are handed back on the main thread. A loading flag
 * and an optional listener report progress; the listener is null while init runs, so the first
 * load reaches only the LiveData.
 */
package com.qualaria.t20.odi.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.network.ResponseApi
import com.qualaria.t20.odi.utill.ApiResponseListener
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.InternetUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    private var viewModelJob = Job()
    /**
     * Every request launches here, so cancelling viewModelJob in onCleared stops any request still
     * pending.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    val _isLoading = MutableLiveData<Boolean>()
    val _dataModelList = MutableLiveData<DataModel>()
    var channellist: List<Channel> = mutableListOf()
    var apiResponseListener: ApiResponseListener? = null
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val dataModelList: LiveData<DataModel>
        get() = _dataModelList

    fun onRefreshFixtures() {
        getChannelsData()
    }

    init {
        getIP()
        getChannelsData()
    }
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * Runs only when online; a failed lookup leaves Common.ip unchanged.
     */
    fun getIP() {
        if (InternetUtil.isInternetOn()) {

            coroutineScope.launch {
                val response = ResponseApi.retrofitService_ip.getIP()
                try {
                        val ip = response?.await()
                        withContext(Dispatchers.Main) {
                            ip?.let {
                                Common.ip=it

                            }

                        }

                } catch (e: java.lang.Exception) {
                    // A failed IP lookup is ignored
                }

            }
        }
    }
    fun getChannelsData() {
        // LiveData value must be set on the main thread, so callers must invoke this from it;
        // every path below sets the flag back to false.
        _isLoading.value = true

        if (InternetUtil.isInternetOn()) {
            coroutineScope.launch {
                // The service returns a deferred; await below suspends until the body arrives or
                // throws, and the catch turns a throw into onFailure.
                val response = ResponseApi.retrofitService_channels.getChannels(Common.STRING_ID,Common.AUTH_TOKEN,Common.BUILD_NO)
                try {
                    // The listener's callbacks run on the main thread, like onSuccess and onFailure.
                    withContext(Dispatchers.Main) { apiResponseListener?.onStarted() }
                    val dataModel = response.await()
                    withContext(Dispatchers.Main) {
                       Log.d("heyeyyy", Common.STRING_ID + "  " + dataModel.events)
                        // A null result keeps the previously posted list.
                        dataModel?.let {
                            _dataModelList.value = it
                        }
                        apiResponseListener?.onSuccess()
                        _isLoading.value = false
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        apiResponseListener?.onFailure("An error occurred. Try again later! ")
                        _isLoading.value = false
                    }
                }

            }
        } else {
            apiResponseListener?.onFailure("No Internet Found. Try Again Later")
            _isLoading.value = false
        }
    }



}
