package app.selfie.grid;

/**
 * One cell of the saved-work grid: a picture at path, or, when section is true, a day header
 * showing title.
 */
public class GridItem {
    public String path;
    public String title;
    /**
     * The grid makes section cells span the full row.
     */
    public boolean section;

    public GridItem(String path, String title, boolean section) {
        this.path = path;
        this.title = title;
        this.section = section;
    }
}
