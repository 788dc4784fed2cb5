/*
 * Contract the service component implements so that Hilt_SearchService can inject a SearchService.
 */
package com.quatezo.skull.wallpaper.services;

public interface SearchService_GeneratedInjector {
  void injectSearchService(SearchService searchService);
}
