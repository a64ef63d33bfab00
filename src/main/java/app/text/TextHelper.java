/*
 * Builds display text for the UI: labelled listings whose labels are made bold through
 * StyledTextBuilder, a host name taken from a URL, and a raw resource read into a string. Both
 * formatting methods record their styles while appending and then call applySpans once before
 * returning the builder as a CharSequence.
 */
package app.text;

import adapters.BalancesAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import model.CurrencyData;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TextHelper {

    // bold "key:" lines, nested maps as indented bold "key: " with their value
    public static CharSequence formatMap(CurrencyData c)
    {
        // Keys come out in the iteration order of the converted map.
        HashMap<String, Object> map = (HashMap<String, Object>) c.data.toMap();
        StyledTextBuilder stringBuilder = new StyledTextBuilder();

        for(String key : map.keySet()) {
            // The bold range runs from this mark through the newline after the colon.
            stringBuilder.beginStyle()
                    .append(key).append(":").append("\n");
            stringBuilder.addStyle(new StyleSpan(Typeface.BOLD));

            // Only LinkedHashMap values are expanded, and only one level deep. Any other value is
            // written with toString.
            if(map.get(key) instanceof LinkedHashMap) {
                HashMap<String, Object> key_value = (HashMap) map.get(key);

                for (String k : key_value.keySet()) {
                    String value = key_value.get(k).toString();
                    stringBuilder.beginStyle().append(" ").append(k).append(": ");
                    stringBuilder.addStyle(new StyleSpan(Typeface.BOLD));
                    stringBuilder.append(value).append("\n");
                }
            } else {
                stringBuilder.append(" ").append(map.get(key).toString()).append("\n");
            }
        }
        stringBuilder.applySpans();
        return stringBuilder;
    }


    public static CharSequence formatList(BalancesAdapter[] list)
    {
        StyledTextBuilder stringBuilder = new StyledTextBuilder();

        // This flag puts a newline between entries, so there is no blank line before the first
        // one.
        boolean f = true;
        for(BalancesAdapter key : list) {
            if(!f)
                stringBuilder.append("\n");

            // Only the label and its colon become bold. The indented value on the next line stays
            // plain.
            stringBuilder.beginStyle().append(key.label).append(":");

            stringBuilder.addStyle(new StyleSpan(Typeface.BOLD));

            stringBuilder.append("\n  ").append(key.value.toString());
            f = false;
        }
        stringBuilder.applySpans();
        return stringBuilder;
    }

    public static String extractHost(String url){
        try{
            String host = new URI(url).getHost();
            return host.startsWith("www.")? host.substring(4) : host;
        }catch (Exception e){
            return url == null? "" : url;
        }
    }

    public static String readRawResource(Context context, int resource)
    {
        byte[] buffer = new byte[0];
        try (InputStream is = context.getResources().openRawResource(resource))
        {
            // The buffer is sized from available() and filled with a single read.
            buffer = new byte[is.available()];
            int len = is.read(buffer);

            if (len < 1)
                throw new IOException("Nothing is read.");
        }
        catch(Exception ex)
        {
            // Errors are logged rather than thrown. If opening fails, the buffer stays empty and
            // an empty string is returned.
            Logger.tag("READ_JS_TAG").error(ex, "Ex");
        }

        // The bytes are decoded with the platform default charset.
        return new String(buffer);
    }
}
