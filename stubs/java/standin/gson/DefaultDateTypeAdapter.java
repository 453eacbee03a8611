// Stand-in for Gson's DefaultDateTypeAdapter: one date class, one pattern, read and written in one time zone.
package standin.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DefaultDateTypeAdapter extends TypeAdapter<Date> {

    private final Class<? extends Date> type;
    private final String pattern;
    private final TimeZone zone;

    public DefaultDateTypeAdapter(Class<? extends Date> type, String pattern, TimeZone zone) {
        this.type = type;
        this.pattern = pattern;
        this.zone = zone;
    }

    private SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        out.value(value == null ? null : format().format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            // Only this one pattern is tried; Gson's own adapter, when its formats fail, tries ISO
            // 8601 before throwing JsonSyntaxException.
            long time = format().parse(text).getTime();
            return type == java.sql.Timestamp.class ? new java.sql.Timestamp(time)
                    : type == java.sql.Date.class ? new java.sql.Date(time) : new Date(time);
        } catch (ParseException e) {
            throw new JsonSyntaxException(text, e);
        }
    }
}
