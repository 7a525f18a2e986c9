package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/** The stored active speakers' type for Gson: a list of user ids. */
public final class ActiveSpeakersTypeToken extends TypeToken<List<String>> {
}
