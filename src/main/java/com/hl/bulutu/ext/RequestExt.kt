/*
 * Holds the callbacks for one request and runs it as a coroutine. The loader must be set before
 * launchRequest. The loader runs on the IO dispatcher, and the callbacks are then invoked in the
 * caller's scope. A code of 200 goes to onSuccess. Any other code is reported to BaseNetImpl's
 * error hook and then sent to onFailure. onResult is called after either branch.
 */
package com.hl.bulutu.ext

import com.hl.bulutu.entity.BaseResultEntity
import com.ning.libnet.net2.BaseNetImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestExt<T> {

    private var onSuccess: ((T) -> Unit)? = null
    private var onFailure: ((String) -> Unit)? = null
    private var responseResult: ((BaseResultEntity<T>) -> Unit)? = null
    /**
     * This is lateinit, so launching without calling loader() throws inside the try and ends up in
     * the Exception branch.
     */
    internal lateinit var loader: (suspend () -> BaseResultEntity<T>)

    fun loader(block: suspend () -> BaseResultEntity<T>) {
        this.loader = block
    }

    fun onSuccess(block: (T) -> Unit) {
        this.onSuccess = block
    }

    fun onFailure(block: (String) -> Unit) {
        this.onFailure = block
    }

    fun onResult(block: (BaseResultEntity<T>) -> Unit) {
        this.responseResult = block
    }

    fun launchRequest(scope: CoroutineScope) {
        scope.launch {
            try {
                val responseResult = withContext(Dispatchers.IO) {
                    loader()
                }
                // Only an exact 200 counts as success, and data is cast unchecked to T.
                if (responseResult.code == 200) {
                    this@RequestExt.onSuccess?.invoke(responseResult.data as T)
                } else {
                    BaseNetImpl.NetInfo().url = ""
                    // The server code, as text, and the message go to the global error hook before
                    // the caller's onFailure.
                    BaseNetImpl.getInstance().hookNetworkError.hookError(
                        null,
                        responseResult.code.toString(),
                        responseResult.msg
                    )
                    this@RequestExt.onFailure?.invoke(responseResult?.msg ?: "")
                }
                // Runs for both success and server-side failure, so onResult always sees the raw
                // entity.
                this@RequestExt.responseResult?.invoke(responseResult)
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation from being reported as a network
                // failure.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                this@RequestExt.onFailure?.invoke(e.message ?: "网络错误")
                // An exception gets a synthetic entity with ERROR_NET, so onResult can tell thrown
                // errors from server codes.
                this@RequestExt.responseResult?.invoke(
                    BaseResultEntity<T>(ERROR_NET)
                )
            }
        }
    }
}
