/*
 * Data object that Gson fills by field name from the portals server's JSON.
 */
package com.telvovia.stbemu.portals.model;

/**
 * An IPTV provider as the portals server lists it.
 */
public class ProviderInfo {

    public Long id;
    public String name;
    public String description;
    public String link;
}
