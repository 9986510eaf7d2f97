/*
 * Gson fills filterList from the JSON array by field name; the field stays null if that key is
 * absent.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.other;

import java.util.List;

import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.model.Filter;

/**
 * Gson target for res/raw/data.json: {"filterList": [{"filterId": 1, "filterName": "..."}, ...]}.
 */
public class Database {
    private List<Filter> filterList;

    public List<Filter> getFilterList() {
        return filterList;
    }
}
