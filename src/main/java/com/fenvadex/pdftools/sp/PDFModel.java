package com.fenvadex.pdftools.sp;

/**
 * One row of PDFFAV.db (table dbPdf): the row id, the file name inside the "AllPDF" folder and
 * the bookmark flag ("1" bookmarked, "0" not). dbHelper reads fav and fav_name directly.
 */
public class PDFModel {
    int id;
    String fav;
    String fav_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getFav_name() {
        return fav_name;
    }

    public void setFav_name(String fav_name) {
        this.fav_name = fav_name;
    }
}
