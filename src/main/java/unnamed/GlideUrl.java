/*
 * Identifies an image url for cache lookups. The url comes either as a string or as a URL, always
 * with the default headers. Equality and hashing combine the url's string form with the headers,
 * and updateDigest feeds the url's bytes into a digest. getSafeUrl produces a percent-encoded copy
 * of the url. The encoded string, the hash and the digest bytes are each computed on first use and
 * then cached in fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * A key wrapping a url, given either as a {@link URL} or as a string, together with its headers.
 */
public class GlideUrl implements RequestKey {
    public final String stringUrl;
    public final URL url;
    public final Headers headers;

    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$";

    public String safeUrl;
    public URL safeUrl2;


    public GlideUrl(String url) {
        Headers headers = Headers.DEFAULT;
        this.url = null;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = url;
        Objects.requireNonNull(headers, "Argument must not be null");
        this.headers = headers;
    }

    public GlideUrl(URL url) {
        Headers headers = Headers.DEFAULT;
        Objects.requireNonNull(url, "Argument must not be null");
        this.url = url;
        this.stringUrl = null;
        Objects.requireNonNull(headers, "Argument must not be null");
        this.headers = headers;
    }

    @Override
    public String toString() {
        return toStringUrl();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        if (bytes == null) {
            // The bytes are encoded once and reused for every later digest.
            bytes = toStringUrl().getBytes(CHARSET);
        }
        messageDigest.update(bytes);
    }

    public String toStringUrl() {
        // The string form wins when set; otherwise the URL's toString is used, so a string-built
        // and a URL-built instance with the same text compare equal.
        return stringUrl != null ? stringUrl : Objects.requireNonNull(url, "Argument must not be null").toString();
    }

    public final String getSafeUrl() {
        if (TextUtils.isEmpty(safeUrl)) {
            String unsafeStringUrl = stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                unsafeStringUrl = Objects.requireNonNull(url, "Argument must not be null").toString();
            }
            // Uri.encode escapes every character except letters, digits and the unreserved ones it
            // keeps by default, plus those in ALLOWED_URI_CHARS, so existing %-escapes and url
            // separators stay as they are.
            safeUrl = Uri.encode(unsafeStringUrl, ALLOWED_URI_CHARS);
        }

        return safeUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideUrl){
            GlideUrl other = (GlideUrl) o;
            return toStringUrl().equals(other.toStringUrl()) && headers.equals(other.headers);
        } else {
            return false;
        }
    }

    public int hash;

    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed; a url and headers that really hash to 0 are
        // recomputed on each call, with the same result.
        if (hash == 0) {
            hash = toStringUrl().hashCode();
            hash = 31 * hash + headers.hashCode();
        }
        return hash;
    }

    public volatile byte[] bytes;
}
