/*
 * A coroutine task that does one step of web search work, chosen by the mode byte. Modes 0 to 3
 * each encode a query into one search engine's URL, fetch that page through the search client's
 * HTTP client, and parse its result blocks with CSS selectors. They attach a snippet to each
 * parsed result and return at most limit results. Mode 4, built by the list constructor, fetches
 * the pages behind up to six earlier results and returns their plain text joined into one block,
 * or an empty string. apply2 makes a fresh copy through r and runs its body u.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class SearchTask extends SuspendLambdaAdapter implements TwoArgFunction {

   /**
    * Selects the branch in r and u: 0 to 3 treat input as a query String, and any other value
    * treats it as a List of SearchResult.
    */
   public final byte mode;
   public final SearchClient scraper;
   /**
    * Either the query String or the List of results, depending on mode; r and u cast it without
    * checking.
    */
   public final Object input;
   /**
    * In modes 0 to 3, the most results returned; in the list mode, the most page bodies collected.
    */
   public final int limit;

   /**
    * Builds a task in the page-body mode 4 over the given results.
    */
   public SearchTask(List list, int limit, SearchClient scraper, ContinuationAdapter continuation) {
      super(2, continuation);
      this.mode = 4;
      this.input = list;
      this.limit = limit;
      this.scraper = scraper;
   }

   @Override
   public final Object apply2(Object obj, Object obj2) {
      byte mode = this.mode;
      sx3 unit = sx3.a;
      CoroutineScope coroutineScope = (CoroutineScope) obj;
      ContinuationAdapter continuation = (ContinuationAdapter) obj2;
      switch (mode) {
         case 0:
            return ((SearchTask) r(continuation, coroutineScope)).u(unit);
         case 1:
            return ((SearchTask) r(continuation, coroutineScope)).u(unit);
         case 2:
            return ((SearchTask) r(continuation, coroutineScope)).u(unit);
         case 3:
            return ((SearchTask) r(continuation, coroutineScope)).u(unit);
         default:
            return ((SearchTask) r(continuation, coroutineScope)).u(unit);
      }
   }

   @Override
   public final ContinuationAdapter r(ContinuationAdapter continuation, Object obj) {
      byte mode = this.mode;
      Object input = this.input;
      switch (mode) {
         case 0:
            String baiduQuery = (String) input;
            int baiduLimit = this.limit;
            return new SearchTask(this.scraper, baiduQuery, baiduLimit, continuation, (byte) 0);
         case 1:
            String mojeekQuery = (String) input;
            int mojeekLimit = this.limit;
            return new SearchTask(this.scraper, mojeekQuery, mojeekLimit, continuation, (byte) 1);
         case 2:
            String soQuery = (String) input;
            int soLimit = this.limit;
            return new SearchTask(this.scraper, soQuery, soLimit, continuation, (byte) 2);
         case 3:
            String sogouQuery = (String) input;
            int sogouLimit = this.limit;
            return new SearchTask(this.scraper, sogouQuery, sogouLimit, continuation, (byte) 3);
         default:
            List list = (List) input;
            SearchClient searchClient = this.scraper;
            int resultLimit = this.limit;
            return new SearchTask(list, resultLimit, searchClient, continuation);
      }
   }

   @Override
   public final Object u(Object obj) {
      // URLEncoder.encode declares a checked exception; it is rethrown unchanged.
      try {
         byte mode = this.mode;
         String empty = "";
         SearchClient searchClient = this.scraper;
         int resultLimit = this.limit;
         Object input = this.input;
         // Counts pages requested in the list mode, so network requests stop at six even when some
         // of them fail.
         int fetched = 0;
         switch (mode) {
            case 0: {
               ResultThrowsKt.ensureSuccess(obj);
               String query = (String) input;
               Set hosts = SearchClient.hostSet;
               // The query is form-encoded as UTF-8, so "a b" becomes "a+b" and non-ASCII
               // characters become percent escapes.
               String url = HashMixer.concat("https://www.baidu.com/s?wd=", URLEncoder.encode(query, "UTF-8"));
               Serializable body = SafeHttpFetcher.fetch(searchClient.client, url);
               // fetch gives either the page text or a failure; failureOf yields that failure's
               // Throwable, or null on success, and the cast to String below relies on that.
               Throwable error = ResultBox.failureOf(body);
               if (error != null) {
                  String message = error.getMessage();
                  throw new IllegalStateException(message != null ? message : empty);
               }
               DocumentRef doc = jj.C((String) body, url);
               // The comma-separated selector matches any of several block layouts, and each match
               // is tried as one result.
               ArrayList blocks = SelectorAdapter.select("div.result, div.c-container, div.c-result", doc);
               ArrayList results = new ArrayList();
               Iterator it = blocks.iterator();
               while (it.hasNext()) {
                  ElementRef block = (ElementRef) it.next();
                  // Blocks that parseResult returns null for are skipped by the null checks below.
                  SearchResult searchResult = SearchClient.parseResult(block, url);
                  if (searchResult != null) {
                     ElementRef snippetElement = SelectorAdapter.selectFirst(".c-abstract, .content-right_8Zs40, .c-span-last", block);
                     String snippet = snippetElement != null ? snippetElement.L() : null;
                     // Copies the result with the snippet text set, which is empty when no snippet
                     // element matched.
                     searchResult = SearchResult.withSnippet(searchResult, null, snippet == null ? "" : snippet, 3);
                  }
                  if (searchResult != null) {
                     results.add(searchResult);
                  }
               }
               // take keeps the first resultLimit results in page order: 12 parsed with limit 5
               // gives the first 5, and a limit above the count gives all of them.
               return CollectionsKt.take(results, resultLimit);
            }
            case 1: {
               ResultThrowsKt.ensureSuccess(obj);
               String query = (String) input;
               Set hosts = SearchClient.hostSet;
               // Same flow as mode 0 with another engine's URL and selectors, except that
               // parseResult gets an explicit link selector.
               String url = HashMixer.concat("https://www.mojeek.com/search?q=", URLEncoder.encode(query, "UTF-8"));
               Serializable body = SafeHttpFetcher.fetch(searchClient.client, url);
               Throwable error = ResultBox.failureOf(body);
               if (error != null) {
                  String message = error.getMessage();
                  throw new IllegalStateException(message != null ? message : empty);
               }
               DocumentRef doc = jj.C((String) body, url);
               ArrayList blocks = SelectorAdapter.select("ul.results-standard li, li.result", doc);
               ArrayList results = new ArrayList();
               Iterator it = blocks.iterator();
               while (it.hasNext()) {
                  ElementRef block = (ElementRef) it.next();
                  SearchResult search = SearchClient.parseResult(block, url, "a.title");
                  if (search != null) {
                     ElementRef snippetElement = SelectorAdapter.selectFirst("p.s, .s", block);
                     String snippet = snippetElement != null ? snippetElement.L() : null;
                     search = SearchResult.withSnippet(search, null, snippet == null ? "" : snippet, 3);
                  }
                  if (search != null) {
                     results.add(search);
                  }
               }
               return CollectionsKt.take(results, resultLimit);
            }
            case 2: {
               ResultThrowsKt.ensureSuccess(obj);
               String query = (String) input;
               Set hosts = SearchClient.hostSet;
               // Same flow as mode 0; only the URL and the block and snippet selectors differ.
               String url = HashMixer.concat("https://www.so.com/s?q=", URLEncoder.encode(query, "UTF-8"));
               Serializable body = SafeHttpFetcher.fetch(searchClient.client, url);
               Throwable error = ResultBox.failureOf(body);
               if (error != null) {
                  String message = error.getMessage();
                  throw new IllegalStateException(message != null ? message : empty);
               }
               DocumentRef doc = jj.C((String) body, url);
               ArrayList blocks = SelectorAdapter.select("li.res-list, div.res-list, .result", doc);
               ArrayList results = new ArrayList();
               Iterator it = blocks.iterator();
               while (it.hasNext()) {
                  ElementRef block = (ElementRef) it.next();
                  SearchResult search2 = SearchClient.parseResult(block, url);
                  if (search2 != null) {
                     ElementRef snippetElement = SelectorAdapter.selectFirst(".res-desc, p.res-desc", block);
                     String snippet = snippetElement != null ? snippetElement.L() : null;
                     search2 = SearchResult.withSnippet(search2, null, snippet == null ? "" : snippet, 3);
                  }
                  if (search2 != null) {
                     results.add(search2);
                  }
               }
               return CollectionsKt.take(results, resultLimit);
            }
            case 3: {
               ResultThrowsKt.ensureSuccess(obj);
               String query = (String) input;
               Set hosts = SearchClient.hostSet;
               // Same flow as mode 1, with its own URL, block and snippet selectors and link
               // selector.
               String url = HashMixer.concat("https://www.sogou.com/web?query=", URLEncoder.encode(query, "UTF-8"));
               Serializable body = SafeHttpFetcher.fetch(searchClient.client, url);
               Throwable error = ResultBox.failureOf(body);
               if (error != null) {
                  String message = error.getMessage();
                  throw new IllegalStateException(message != null ? message : empty);
               }
               DocumentRef doc = jj.C((String) body, url);
               ArrayList blocks = SelectorAdapter.select("div.vrwrap, div.rb", doc);
               ArrayList results = new ArrayList();
               Iterator it = blocks.iterator();
               while (it.hasNext()) {
                  ElementRef block = (ElementRef) it.next();
                  SearchResult searchResult2 = SearchClient.parseResult(block, url, "h3 a");
                  if (searchResult2 != null) {
                     ElementRef snippetElement = SelectorAdapter.selectFirst(".str-text-info, .str_info, .space-txt", block);
                     String snippet = snippetElement != null ? snippetElement.L() : null;
                     searchResult2 = SearchResult.withSnippet(searchResult2, null, snippet == null ? "" : snippet, 3);
                  }
                  if (searchResult2 != null) {
                     results.add(searchResult2);
                  }
               }
               return CollectionsKt.take(results, resultLimit);
            }
            default: {
               ResultThrowsKt.ensureSuccess(obj);
               ArrayList bodies = new ArrayList();
               // Results are visited in list order, so the earliest ones get their pages fetched
               // first.
               for (SearchResult searchResult3 : (List<SearchResult>) input) {
                  // Stops once resultLimit bodies are gathered or six fetches are made. With limit
                  // 5 and the second and fourth fetches failing, it makes six fetches and keeps
                  // four bodies; with limit 0, it fetches nothing.
                  if (bodies.size() >= resultLimit || fetched >= 6) {
                     break;
                  }
                  fetched++;
                  Serializable page = SafeHttpFetcher.fetch(searchClient.client, searchResult3.url);
                  // A failure value becomes null, so the page is skipped instead of ending the
                  // whole step.
                  if (page instanceof ParseFailure) {
                     page = null;
                  }
                  String html = (String) page;
                  if (html == null) {
                     continue;
                  }
                  String text = HtmlText.toPlainText(html);
                  if (!af3.A(text)) {
                     // Only bodies longer than 5000 characters take this branch, and they end with
                     // an ellipsis.
                     if (text.length() > 5000) {
                        text = af3.R(5000, text).concat("…");
                     }
                     // Each body starts with a separator line holding the result's title, then its
                     // URL on the next line, then the text.
                     bodies.add(StringBuilderUtil.concatBuilder("\n--- ", searchResult3.title, "\n", searchResult3.url, "\n")
                           .append(text)
                           .toString());
                  }
               }
               // Bodies are joined with newlines under a fixed heading; when no page yields text,
               // the result is the empty string, not the heading.
               return !bodies.isEmpty()
                     ? "\n\nTop result bodies:".concat(CollectionOps.joinToString(bodies, "\n", null, null, null, 62))
                     : empty;
            }
         }
      } catch (Throwable thrown) {
         // Whatever the body throws, including the IllegalStateException from a failed fetch,
         // leaves through here as the same object without wrapping.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds an engine task. mode must be 0 to 3 for query to be used as a search string, because
    * any other value sends u to the list branch, which casts input to List.
    */
   public SearchTask(SearchClient searchClient, String query, int limit, ContinuationAdapter continuation, byte mode) {
      super(2, continuation);
      this.mode = mode;
      this.scraper = searchClient;
      this.input = query;
      this.limit = limit;
   }

   /**
    * The generic cast is erased at runtime, so any Throwable, checked or not, escapes undeclared;
    * the RuntimeException return type lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
