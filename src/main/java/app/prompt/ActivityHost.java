/*
 * Empty type; StoreLinkDialog casts its host to MainActivityAdapter.
 */
package app.prompt;

public interface ActivityHost {}
