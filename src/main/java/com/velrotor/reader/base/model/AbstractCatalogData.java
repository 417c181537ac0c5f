package com.velrotor.reader.base.model;

import java.io.Serializable;

/**
 * Base of the stored issue data.
 */
public abstract class AbstractCatalogData implements Serializable {

    /**
     * How much of an issue is stored; the name is what the database keeps.
     */
    public enum PartialContent {
        Full
    }
}
