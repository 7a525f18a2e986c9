package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * GetFavoriteSpacesResult
 *
 * Wrapper object for the list of marked favorite spaces.
 *
 * @property favoriteSpaces List of [FavoriteSpace] instances containing favorite space data.
 * @property maxFavoriteSpaces Maximum allowed number of favorite spaces.
 *
 */
@Keep
data class GetFavoriteSpacesResult(
    val favoriteSpaces: List<FavoriteSpace>,
    val maxFavoriteSpaces: Int
)
