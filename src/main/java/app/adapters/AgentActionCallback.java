/*
 * Marker type with no methods; WhatsappClickListener casts an adapter listener to it.
 */
package app.adapters;

public interface AgentActionCallback {}
