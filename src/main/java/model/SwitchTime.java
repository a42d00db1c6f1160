package model;

/**
 * Navigation data handed to the f0 listeners; the listeners read no member of it.
 */
public class SwitchTime {
}
