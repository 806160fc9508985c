/*
 * Gives Gson the `ApiBean` type, so the decrypted app-config JSON can be parsed.
 */
package com.zalvavex.itruproq.activity

import com.google.gson.reflect.TypeToken

import com.zalvavex.itruproq.model.ApiBean

class ApiBeanTypeToken : TypeToken<ApiBean?>()
