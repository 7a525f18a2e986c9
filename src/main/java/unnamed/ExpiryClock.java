/*
 * Decides whether an auth token needs replacing by comparing its end time with the current time
 * plus a one-hour margin. getInstance lazily creates the shared instance and the shared WallClock
 * it is built with.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ExpiryClock {
  public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);
  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public final WallClock clock;

  public ExpiryClock(WallClock clock) {
    this.clock = clock;
  }

  public static ExpiryClock instance;

  public static ExpiryClock getInstance() {
    if (WallClock.instance == null) {
      WallClock.instance = new WallClock();
    }
    WallClock clock = WallClock.instance;
    instance = instance == null ? new ExpiryClock(clock) : instance;
    return instance;
  }

  public long currentTimeMillis() {
    Objects.requireNonNull(clock);
    return System.currentTimeMillis();
  }

  public long currentTimeSeconds() {
    return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
  }

  public boolean isExpired(AuthToken token) {
    // A null or empty token string is always treated as expired.
    if (TextUtils.isEmpty(token.getToken())) return true;

    long expiry = token.getExpiresIn();
    long issuedAt = token.getIssuedAt();
    // A token counts as expired if it ends within the next hour: issued at 1000 with expiresIn
    // 3600 it ends at 4600, and at now 1500 the check 4600 < 5100 is true.
    return issuedAt + expiry < currentTimeSeconds() + EXPIRY_SECONDS;
  }
}
