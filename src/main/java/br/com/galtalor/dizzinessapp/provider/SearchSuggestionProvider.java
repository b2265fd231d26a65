/*
 * Recent-search suggestion provider that stores past query strings under AUTHORITY, which must
 * match the authority registered for it in the manifest.
 */
package br.com.galtalor.dizzinessapp.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    public final static String AUTHORITY = "br.com.spacerockeet.dizzinessapp.provider.SearchSuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
