package com.melsanor.moshijson

/**
 * 因为Int ，Double，Float，Boolean 等的初始化值是真实存在的，所以
 * 在遇到null值的情况 可以通过这几个格式的数据提供 默认值
 */

private const val INTEGER_DEFAULT = 0
private const val DOUBLE_DEFAULT = 0.0
private const val FLOAT_DEFAULT = 0.0f
private const val LONG_DEFAULT = 0L
private const val BOOLEAN_DEFAULT = false
private const val STRING_DEFAULT = ""
