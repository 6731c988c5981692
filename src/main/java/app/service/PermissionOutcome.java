/*
 * Lists the three outcomes a permission request can report.
 */
package app.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionOutcome {
   Requested,
   Granted,
   Denied;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
