package app.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import java.io.IOException

open class ExceptionResolvedViewModel : ViewModel(){

    /**
     * Only IOExceptions the resolver doesn't handle are passed to h5.e_2; other exceptions escape
     * the coroutine.
     */
    fun launch(apiExceptionResolver: ApiExceptionResolver, block: suspend CoroutineScope.()->Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: IOException) {
                if(!apiExceptionResolver.resolve(e)) h5.e_2.a().b(e)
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
}
