/*
 * A member-less type that DefaultFileCache implements and AppModule registers.
 */
package appcore.files

interface FileCache
