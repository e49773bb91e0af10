package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.MediaType;

public final class SafeHttpFetcher {
   private static final FetcherCompanion Companion = new FetcherCompanion();
   /**
    * Only these status codes count as redirects; any other code, other 3xx codes included, is
    * returned as the final response.
    */
   public static final Set REDIRECT_CODES = ArrayUtils.setOf(new Integer[]{301, 302, 303, 307, 308});
   public final HttpClient client;

   public SafeHttpFetcher(HttpClient client) {
      // Automatic redirects are disabled so that every hop passes through the address checks in
      // fetchFollowingRedirects. The timeouts are 10 s to connect, 20 s per read and 30 s for the
      // whole call.
      HttpClientBuilder builder = client.newBuilder();
      builder.followRedirects = false;
      builder.followSslRedirects = false;
      builder.connectTimeoutMillis = Durations.toMillis(10L, TimeUnit.SECONDS);
      builder.readTimeoutMillis = Durations.toMillis(20L, TimeUnit.SECONDS);
      builder.callTimeoutMillis = Durations.toMillis(30L, TimeUnit.SECONDS);
      this.client = new HttpClient(builder);
   }

   public static Charset parseCharset(byte[] bytes) {
      // Only the first 2048 bytes are sniffed, decoded with TextCharsets.SNIFF, so a charset
      // declaration that appears later is not seen.
      String head = new String(bytes, 0, Math.min(bytes.length, 2048), TextCharsets.SNIFF);
      // Flags 66 are CASE_INSENSITIVE (2) plus UNICODE_CASE (64). For example, meta
      // charset="utf-8" gives group 1 = utf-8.
      Pattern pattern = Pattern.compile("charset\\s*=\\s*[\"']?([A-Za-z0-9_-]+)", 66);
      Matcher matcher = pattern.matcher(head);
      RegexMatch match = RegexMatching.find(matcher, 0, head);
      if (match == null) {
         return null;
      } else {
         Object result;
         // An unknown or illegal name makes Charset.forName throw, and that is turned into a null
         // return rather than propagated.
         try {
            result = Charset.forName((String)((MatchGroups)match.groupValues()).get(1));
         } catch (Throwable e) {
            result = new ParseFailure(e);
         }

         return (Charset)(result instanceof ParseFailure ? null : result);
      }
   }

   public static HttpResponse fetchFollowingRedirects(SafeHttpFetcher fetcher, HttpRequest request) throws IOException {
      ParsedUrl originalUrl = request.url;

      // attempt runs from 0 to 5, so at most six requests are sent and five redirects followed; a
      // redirect on the sixth response throws.
      for(int attempt = 0; attempt < 6; ++attempt) {
         ParsedUrl currentUrl = request.url;
         // Each hop, including the first, is checked by UrlPolicy and then by DNS. After any
         // ErrorLog.raise, the method returns null.
         if(!UrlPolicy.isAllowed(currentUrl.text)) {
            ErrorLog.raise("blocked_url: refusing a private or unresolvable host");
            return null;
         }
         InetAddress[] addresses;
         try {
            // Every resolved address must pass: a single blocked address among public ones refuses
            // the host, and an empty result is refused too.
            addresses = InetAddress.getAllByName(currentUrl.host);
         } catch (UnknownHostException e) {
            ErrorLog.raise("blocked_url: refusing a private or unresolvable host");
            return null;
         }
         addresses.getClass();
         if(addresses.length != 0)
         for (InetAddress address : addresses) {
            byte[] raw = address.getAddress();
            if(address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress() || address.isAnyLocalAddress()
            || address.isMulticastAddress()) {
               ErrorLog.raise("blocked_url: refusing a private or unresolvable host");
               return null;
            }
            raw.getClass();
            // 100.64.0.0/10 (carrier-grade NAT) is rejected as well
            if(raw.length == 4 && (raw[0] & 255) == 100) {
               int secondOctet = raw[1] & 255;
               if(64 <= secondOctet && secondOctet < 128) {
                  ErrorLog.raise("blocked_url: refusing a private or unresolvable host");
                  return null;
               }
            }
         }
         else {
            ErrorLog.raise("blocked_url: refusing a private or unresolvable host");
            return null;
         }

         HttpClient client = fetcher.client;
         HttpResponse rsp = new HttpCall(client, request).execute();
         Integer code = rsp.code;
         String loc = null;
         // A Location header is read only on a redirect status; without one, the response is
         // returned still open for the caller to close.
         if (REDIRECT_CODES.contains(code))
            loc = HttpResponse.headerValue(rsp, "Location");
         if (loc == null)
            return rsp;
         // The redirect response is closed before the next hop is requested.
         rsp.close();
         if (attempt == 5)
            throw new IOException("too many redirects for " + originalUrl);
         UrlBuilder urlBuilder;
         try {
            urlBuilder = new UrlBuilder();
            // Location is parsed against currentUrl. An IllegalArgumentException leaves newUrl
            // null, which is reported as a bad location.
            urlBuilder.parse(currentUrl, loc);
         } catch (IllegalArgumentException e) {
            urlBuilder = null;
         }
         ParsedUrl newUrl;
         if(urlBuilder != null)
            newUrl = urlBuilder.build();
         else
            newUrl = null;
         if(newUrl != null) {
            if(!UrlPolicy.isAllowed(newUrl.text)) {
               ErrorLog.raise("blocked_redirect: refusing to follow to a private address");
               return null;
            } else {
               RequestBuilder rb = request.newBuilder();
               rb.url = newUrl;
               // The next request is rebuilt from the previous one with only url replaced.
               request = rb.build();
            }
         } else {
            ErrorLog.raise(StringBuilderUtil.concat("blocked_redirect: bad location '", loc, "'"));
            return null;
         }
      }
      throw new IOException("too many redirects for " + originalUrl);
   }

   public static Serializable fetchText(SafeHttpFetcher fetcher, String url) {
      fetcher.getClass();
      // A rejected URL becomes a ParseFailure before any DNS lookup or request.
      if(!UrlPolicy.isAllowed(url)) {
         IllegalArgumentException e = new IllegalArgumentException("blocked_url: only public http(s) URLs are allowed");
         return new ParseFailure(e);
      } else {
         RequestBuilder rb = new RequestBuilder((byte) 3);
         rb.setUrl(url);
         // A browser-style User-Agent and an Accept-Language header are sent with every fetch.
         rb.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120 Mobile Safari/537.36");
         rb.addHeader("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8");
         rb.method("GET", null);
         HttpRequest req = rb.build();
         try {
            HttpResponse rsp = fetchFollowingRedirects(fetcher, req);
            Serializable result;
            try {
               ResponseBody body = rsp.body;
               // An unsuccessful status fails first. The final URL is then checked by UrlPolicy
               // again, after any redirects.
               if(!rsp.isSuccessful()) {
                  IOException e = new IOException("HTTP " + rsp.code + " for " + url);
                  result = new ParseFailure(e);
               } else if(!UrlPolicy.isAllowed(rsp.request.url.text)) {
                  IllegalArgumentException e = new IllegalArgumentException("blocked_redirect: '" + url + "' redirected to a private address");
                  result = new ParseFailure(e);
               } else {
                  result = null;
                  if(body != null) {
                     BufferedByteSource source = body.source();
                     if(source != null) {
                        // Up to 2,000,000 bytes are requested, and a copy of the buffer is read,
                        // so the text comes from what has been buffered at that point.
                        source.request(2000000L);
                        SegmentBuffer buffer = source.getBuffer().copy();
                        byte[] bytes = buffer.readByteArray(buffer.size);
                        MediaType contentType = body.contentType();
                        Charset charset = null;
                        if(contentType != null) {
                           charset = contentType.charset(null);
                        }
                        if(charset == null) {
                           // Sniffing is used only when Content-Type gives no charset;
                           // TextCharsets.DEFAULT is the last resort.
                           charset = parseCharset(bytes);
                           if(charset == null) {
                              charset = TextCharsets.DEFAULT;
                           }
                        }
                        result = new String(bytes, charset);
                     }
                  }

                  // A missing body or source gives an "empty body" failure, whereas a present but
                  // empty source still yields an empty string.
                  if(result == null) {
                     IOException e = new IOException("empty body");
                     result = new ParseFailure(e);
                  }
               }
            } catch (Throwable t) {
               // On any throwable the response is closed with it attached and the throwable
               // rethrown; an IOException then becomes a ParseFailure in the outer catch.
               Closeables.closeFinally(rsp, t);
               throw t;
            }
            rsp.close();
            return result;
         } catch (IOException e) {
            return new ParseFailure(e);
         }
      }
   }

   /** fetchText under the name SearchTask calls it by. */
   public static Serializable fetch(SafeHttpFetcher fetcher, String url) {
      return fetchText(fetcher, url);
   }
}
