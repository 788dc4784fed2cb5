/*
 * Sets the searchRepository field of a SearchService from a provider. injectMembers() resolves one
 * SearchRepository per call and delegates to the static injectSearchRepository, which writes the
 * field directly. For that write to compile, the field must be visible to this package.
 */
package com.quatezo.skull.wallpaper.services;

import com.quatezo.skull.wallpaper.repositories.SearchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchService_MembersInjector implements MembersInjector<SearchService> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchService_MembersInjector(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static MembersInjector<SearchService> create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchService_MembersInjector(searchRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchService instance) {
    injectSearchRepository(instance, searchRepositoryProvider.get());
  }

  public static void injectSearchRepository(SearchService instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }
}
