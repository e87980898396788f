/*
 * Gives Gson the nullable ApiToken type when t13NewsFeed fetches its token.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class T13NewsFeedTokenType : TypeToken<RemoteAPI.ApiToken?>()
