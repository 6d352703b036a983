/*
 * Mutable copy of one profile row; save writes the current fields back to the row with the same
 * id, through the ProfileDao given at construction.
 */
package com.telvovia.stbemu.database;

import com.telvovia.stbemu.dao.ProfileDao;

/**
 * A stored user profile: one row of the profile table.
 */
public class Profile {

    public long id;
    public String name;
    public String screenshot;
    public String tasks_data;
    public int video_aspect_ratio;

    private final ProfileDao dao;

    public Profile (final ProfileDao dao) {
        this.dao = dao;
    }

    public void save () {
        dao.update(this);
    }
}
