/*
 * Defines four screen constants with no fields or behavior beyond the enum itself.
 */
package app.lanberia.response;

public enum Screen {
    HOME,
    REPORT_MENU,
    TICKET_LIST,
    ANOTHER
}
