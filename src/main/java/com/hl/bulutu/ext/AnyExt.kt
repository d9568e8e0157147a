/*
 * Small extension helpers: a reified type check that runs a block only on a match, a builder that
 * lets a callback configure a RecyclerSupport before wrapping it in a StableAdapter, and URL
 * encode/decode through android.net.Uri that return "" for null or empty input.
 */
package com.hl.bulutu.ext

import android.net.Uri
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter

/**
 * 若为 R 类型则执行 block 并返回自身，否则返回 null
 */
inline fun <reified R> Any?.isClass(block: R.() -> Unit = {}): R? {
    // The reified check lets the block run on the smart-cast value before it is returned, so
    // "abc".isClass<String>() gives "abc" and 5.isClass<String>() gives null.
    return if (this is R) {
        block(this)
        this as R
    } else {
        null
    }
}


/**
 * 创建一个adapter
 */
fun createAdapter(support: (RecyclerSupport) -> Unit): StableAdapter {
    val supportAdapter = RecyclerSupport()
    // The callback fills in the support before the adapter is built from it.
    support(supportAdapter)
    return StableAdapter(supportAdapter)
}


/**
 * urlEncode
 */
fun String?.urlEncoded(): String {
    var processEncoded = ""
    if (this.isNullOrEmpty())
        return ""
    try {
        // If encoding throws, the stack trace is printed and the empty initial value is returned.
        processEncoded = Uri.encode(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return processEncoded
}

/**
 * urlDecode
 */
fun String?.urlDecoded(): String {
    var processDecoded = ""
    if (this.isNullOrEmpty())
        return ""

    try {
        // As with encoding, a thrown exception leaves the result as "".
        processDecoded = Uri.decode(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return processDecoded
}
