package ru.tordenor.platform.classes.base.interfaces;

/**
 * An object that carries the currency of its amounts.
 */
public interface WithCurrency {

    String currency();

}
