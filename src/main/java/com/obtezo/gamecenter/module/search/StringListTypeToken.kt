/*
 * Gson type token describing a nullable ArrayList of nullable strings.
 */
package com.obtezo.gamecenter.module.search

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String?>?>()
