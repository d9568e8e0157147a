/*
 * Encrypts and decrypts UTF-8 text with AES, either in CBC mode with a fixed IV or in ECB mode,
 * and carries the ciphertext as single-line Base64. Every cipher call builds its key through
 * getSecretKey, so both sides must pass the same secretKey string. Any exception from Base64
 * decoding, cipher setup or the final step is printed and turned into a null return. Helpers for
 * URL encoding and a seconds timestamp sit alongside.
 */
package com.ning.libnet.net2

import android.net.Uri
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.TimeZone

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AESUtils {
    private const val KEY_ALGORITHM = "AES"
    private const val SECRET_KEY_LENGTH = 16
    private const val DEFAULT_VALUE = "0"
    /**
     * Fixed 16-character IV shared by encryptCBC and decryptCBC; its bytes come from the platform
     * default charset.
     */
    private const val IV = "kbnDRjm8hMEWWp6P"

    private const val CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding"
    private const val CBC_ALGORITHM = "AES/CBC/PKCS5Padding"

    private val CHARSET_UTF8 = StandardCharsets.UTF_8

    @JvmStatic
    fun encryptCBC(data: String, secretKey: String): String? {
        try {
            val cipher: Cipher = Cipher.getInstance(CBC_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey), IvParameterSpec(IV.toByteArray()))
            val encryptedBytes: ByteArray = cipher.doFinal(data.toByteArray(CHARSET_UTF8))
            return base64Encode(encryptedBytes)
        } catch (e: Exception) {
            handleException(e)
        }
        return null
    }

    @JvmStatic
    fun decryptCBC(base64Data: String?, secretKey: String): String? {
        try {
            // Malformed Base64 throws here and, like a rejected key or a padding error in doFinal,
            // lands in the catch, which gives a null result.
            val encryptedBytes: ByteArray = base64Decode(base64Data)
            val cipher: Cipher = Cipher.getInstance(CBC_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey), IvParameterSpec(IV.toByteArray()))
            val decryptedBytes: ByteArray = cipher.doFinal(encryptedBytes)
            return String(decryptedBytes, CHARSET_UTF8)
        } catch (e: Exception) {
            handleException(e)
        }
        return null
    }

    @JvmStatic
    fun encrypt(data: String, secretKey: String): String? {
        try {
            val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey))
            val encryptedBytes: ByteArray = cipher.doFinal(data.toByteArray(CHARSET_UTF8))
            return base64Encode(encryptedBytes)
        } catch (e: Exception) {
            handleException(e)
        }
        return null
    }

    @JvmStatic
    fun decrypt(base64Data: String?, secretKey: String): String? {
        try {
            val encryptedBytes: ByteArray = base64Decode(base64Data)
            val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey))
            val decryptedBytes: ByteArray = cipher.doFinal(encryptedBytes)
            return String(decryptedBytes, CHARSET_UTF8)
        } catch (e: Exception) {
            handleException(e)
        }
        return null
    }

    @JvmStatic
    fun getSecretKey(secretKey: String): SecretKeySpec {
        // Keys shorter than 16 characters are padded with "0", so "abc" becomes "abc" followed by
        // thirteen zeros. Longer keys pass through unchanged, and their UTF-8 byte length then
        // decides whether Cipher.init accepts them.
        val key: String = toMakeKey(secretKey, SECRET_KEY_LENGTH, DEFAULT_VALUE)
        return SecretKeySpec(key.toByteArray(CHARSET_UTF8), KEY_ALGORITHM)
    }

    private fun toMakeKey(string: String, length: Int, defaultValue: String): String {
        var string = string
        val strLen: Int = string.length
        // Length is counted in characters, not bytes, so a short key with multibyte characters can
        // still exceed 16 bytes after padding.
        if (strLen < length) {
            val builder = StringBuilder()
            builder.append(string)
            for (i in 0 until length - strLen) {
                builder.append(defaultValue)
            }
            string = builder.toString()
        }
        return string
    }

    @JvmStatic
    fun base64Decode(data: String?): ByteArray {
        // NO_WRAP means the text is one line with no line breaks, matching what base64Encode
        // produces.
        return Base64.decode(data, Base64.NO_WRAP)
    }

    @JvmStatic
    fun base64Encode(data: ByteArray?): String? {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    private fun handleException(e: Exception) {
        e.printStackTrace()
    }

    /**
     *
     * 用于对url进行编码
     *
     *
     * @param url
     * 待转换的url
     * @return 编码后的url
     */
    @JvmStatic
    fun urlencoded(url: String): String {
        // Empty input returns "" without calling Uri.encode. A thrown exception also yields "", so
        // callers cannot tell the two cases apart.
        if ("" == url) {
            return ""
        }
        return try {
            Uri.encode(url)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getCNTimeStr():String{
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
        // timeInMillis counts from the epoch regardless of the zone set above, so the result is
        // Unix seconds; 1700000000999 ms gives "1700000000".
        return (calendar.timeInMillis/1000).toString()
    }
}
