package ru.tordenor.platform.classes.base;

import java.io.Serializable;

/**
 * Base of every object stored in the IMDG. The id is the key the adapters store the object under,
 * and it stays null until a caller or an adapter's insert sets it.
 */
public abstract class TordenorObjectBase implements Serializable {

    private static final long serialVersionUID = 293236453421L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
