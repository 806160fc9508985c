package com.zalvavex.itruproq.activity

import OooO0OO.OooO0Oo.OooO0O0.o0ooOOo.OooO00o_2

import com.zalvavex.itruproq.model.ApiBean

/**
 * Its instance supplies the ApiBean type for parsing the decrypted config.
 */
class ApiBeanTypeToken : OooO00o_2<ApiBean?>()
