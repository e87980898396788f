/*
 * Captures the nullable T13NewsFeed type for Gson parsing in t13NewsFeed.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class T13NewsFeedResponseType : TypeToken<RemoteAPI.T13NewsFeed?>()
