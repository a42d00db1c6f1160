package ca;

/**
 * Navigation data passed through the callbacks; no caller reads a member of it.
 */
public class Attachment {
}
