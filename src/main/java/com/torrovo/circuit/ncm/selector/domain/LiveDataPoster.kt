package com.torrovo.circuit.ncm.selector.domain

import androidx.lifecycle.MutableLiveData

import unnamed.SelectorItem

/**
 * Posts list of selector items to LiveData
 */
class LiveDataPoster(private val receiver: MutableLiveData<List<SelectorItem>>) : (List<SelectorItem>) -> Unit {
    /**
     * postValue may be called off the main thread; rapid posts deliver only the latest list.
     */
    override fun invoke(items: List<SelectorItem>) = receiver.postValue(items)
}
