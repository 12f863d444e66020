/*
 * List entry with no data; its class alone identifies the row kind.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

public class CaloriesInformationItem implements ListItem {
}
