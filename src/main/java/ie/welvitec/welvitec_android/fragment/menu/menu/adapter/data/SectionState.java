/*
 * The three section outcomes that ExpandLogic returns and that HeaderListItem maps to header
 * states.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

public enum SectionState {
    Hidden, Expanded, Collapsed
}
