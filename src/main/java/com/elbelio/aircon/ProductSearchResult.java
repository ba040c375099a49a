/*
 * Mutable holder for one search row: file name, file path, code, unit application and favourite
 * flag, all strings that start empty rather than null.
 */
package com.elbelio.aircon;

public class ProductSearchResult {

	private String filename = "", errorcode = "", acapplication = "", filepath = "", isfavourite = "";

	public void setFN(String fn) { this.filename = fn; }
    public String getFN() { return this.filename; }
    public void setFP(String fp) { this.filepath = fp; }
    public String getFP() { return this.filepath; }
    public void setEC(String ec) { this.errorcode = ec; }
    public String getEC() { return this.errorcode; }
    public void setAA(String aa) { this.acapplication = aa; }
    public String getAA() { return this.acapplication; }
    /**
     * The adapter treats only the exact value "true" as a favourite.
     */
    public void setFV(String fv) { this.isfavourite = fv; }
    public String getFV() { return this.isfavourite; } }
