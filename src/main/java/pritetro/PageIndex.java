/*
 * Carries one string-to-PageData map as tag 0 of a Jce struct, decoding it with the static sample
 * map as a type template and encoding it under the same tag.
 */
package pritetro;

import java.util.HashMap;
import java.util.Map;

public final class PageIndex extends JceStruct {

    static Map<String, PageData> defaultPages = new HashMap<String, PageData>();
    /**
     * Stays null until readFrom runs or a caller assigns it.
     */
    public Map<String, PageData> pages = null;

    public PageIndex() {
    }

    @Override
    public JceStruct newInit() {
        return new PageIndex();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 here must match writeTo.
        pages = (Map<String, PageData>) jceInputStream.read((Object) defaultPages, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(pages, 0);
    }

    // Sample entry that tells the reader the map's key and value types
    static {
        PageData pageData = new PageData();
        defaultPages.put("", pageData);
    }
}
