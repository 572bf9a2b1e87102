package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reporting.ErrorReporter
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import java.io.IOException

open class ExceptionResolvedViewModel : ViewModel(){

    /**
     * Only IOExceptions the resolver doesn't handle are passed to ErrorReporter; other exceptions escape
     * the coroutine.
     */
    fun launch(apiExceptionResolver: ApiExceptionResolver, block: suspend CoroutineScope.()->Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: IOException) {
                if(!apiExceptionResolver.resolve(e)) ErrorReporter.getInstance().report(e)
            }
        }
    }

    /**
     * Nothing is caught here, so every exception from block escapes the coroutine.
     */
    fun launchExceptional(block: suspend CoroutineScope.()->Unit) {
        viewModelScope.launch {
            block()
        }
    }

    /**
     * Reports the outcome of block in state: true when it finished, false when it failed with an
     * IOException, which is reported.
     */
    fun launchWithState(state: MutableLiveData<Boolean>, block: suspend CoroutineScope.()->Unit) {
        viewModelScope.launch {
            state.value = try {
                block()
                true
            } catch (e: IOException) {
                ErrorReporter.getInstance().report(e)
                false
            }
        }
    }
}
