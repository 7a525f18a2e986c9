/*
 * Acts as a java.net CookieHandler that keeps each host's cookies as one string in a
 * KeyValueStore, keyed by the URI host. put takes the response's Set-Cookie values, merges them
 * into the stored cookies through storeCookies and writes the rebuilt string back. get reads the
 * same string and adds it as a Cookie request header, and getConnectSessionCookie reads it to pull
 * out one named cookie for a domain.
 */
package unnamed;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebViewCookieHandler extends CookieHandler {

    public final KeyValueStore cookieStore;

    public WebViewCookieHandler(KeyValueStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * Returns the connect.sess cookie stored for the given domain, or an empty string if there is none.
     */
    public String getConnectSessionCookie(String domain) {
        // A domain is given the scheme when it lacks one, because URI.create on a bare name such
        // as example.com gives a URI whose getHost is null, leaving no host to look up.
        if (!domain.contains("https://")) {
            domain = TextHelper.concatStrings("https://", domain);
        }

        String cookieStr;
        try {
            cookieStr = getCookieString(URI.create(domain));
        } catch (IllegalArgumentException e) {
            return "";
        }

        if (!StringUtils.isNullOrEmpty(cookieStr) && cookieStr.contains("connect.sess")) {
            // Returns from connect.sess up to the next ';', or to the end of the cookie string when no ';'
            // follows.
            int sessionIndex = cookieStr.indexOf("connect.sess");
            // For "a=1; connect.sess=xyz; b=2" the match starts at index 5 and the next ';' is at
            // 21, which gives "connect.sess=xyz".
            int sessionEndIndex = cookieStr.indexOf(';', sessionIndex);
            return sessionEndIndex > 1 ? cookieStr.substring(sessionIndex, sessionEndIndex) : cookieStr.substring(sessionIndex);
        }
        return "";
    }

    public final String getCookieString(URI host) {
        return cookieStore.get(host.getHost());
    }

    public final void storeCookies(final URI host, List<String> cookieList) {
        String cookieString = cookieStore.get(host.getHost());

        // Existing cookies are parsed only when the host has a stored string; otherwise an
        // immutable empty map is used, so the merge below still has a left side.
        Map<String, String> oldCookies = cookieString != null ? ConversationUtils.parseCookies(cookieString) : Collections.<String, String>emptyMap();
        Map<String, String> cookiesToMerge = new HashMap<>();

        // Entries are merged in list order, so when two Set-Cookie entries share a name the later
        // one wins.
        for (String aCookieList : cookieList) {
            Map<String, String> updatedCookies = ConversationUtils.parseCookies(aCookieList);
            cookiesToMerge.putAll(updatedCookies);
        }

        Map<String, String> cookiesMerged = mergeMaps(oldCookies, cookiesToMerge);

        //update key value pair only if there is a change to cookies
        if (cookiesMerged != oldCookies) {
            cookieString = buildCookieString(cookiesMerged);
            cookieStore.put(host.getHost(), cookieString);
        }
    }

    /**
     * For a key found in both maps, the value from right wins: left {a=1, b=2} with right {b=3}
     * gives {a=1, b=3}. When one side is empty, the other is returned as it is rather than copied.
     */
    private <K, V> Map<K, V> mergeMaps(Map<K, V> left, Map<K, V> right) {
        if (left.isEmpty() && right.isEmpty()) {
            return CollectionUtils.emptyMap();
        } else if (left.isEmpty()) {
            return right;
        } else if (right.isEmpty()) {
            return left;
        } else {
            Map<K, V> map = new HashMap<>(left.size() + right.size());
            map.putAll(left);
            map.putAll(right);
            return map;
        }
    }

    /**
     * Joins the cookies as "name=value" pairs separated by "; ", writing only the name when the value is null.
     */
    private String buildCookieString(Map<String, String> cookies) {
        if (cookies.isEmpty()) {
            return "";
        }
        Iterator<Map.Entry<String, String>> iterator = cookies.entrySet().iterator();
        StringBuilder builder = new StringBuilder();
        // The first entry is read before any hasNext check, which is safe because of the isEmpty
        // return above. The separator is added only when another entry follows, so {a=1, b=null}
        // becomes "a=1; b", in the map's iteration order.
        while (true) {
            Map.Entry<String, String> entry = iterator.next();
            builder.append(entry.getKey());
            String value = entry.getValue();
            if (value != null) {
                builder.append('=');
                builder.append(value);
            }
            if (!iterator.hasNext()) {
                return builder.toString();
            }
            builder.append("; ");
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        String cookies = getCookieString(uri);

        // The request headers are copied into a new map with room for one more entry, and the
        // caller's map is left unchanged. A stored string replaces any Cookie entry already there.
        Map<String, List<String>> headers = new HashMap<>(requestHeaders.size() + 1);

        headers.putAll(requestHeaders);

        if (!StringUtils.isNullOrEmpty(cookies)) {
            headers.put("Cookie", Collections.singletonList(cookies));
        }

        return headers;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) {
        // Only the list under the key Set-Cookie is read; a null or empty list leaves the store
        // untouched.
        List<String> cookieList = responseHeaders.get("Set-Cookie");

        if (CoroutineUtils.isNullOrEmpty(cookieList)) {
            return;
        }

        storeCookies(uri, cookieList);
    }
}
