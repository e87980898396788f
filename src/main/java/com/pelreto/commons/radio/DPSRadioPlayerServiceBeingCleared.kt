/*
 * Class with no members; it carries no data beyond its type.
 */
package com.pelreto.commons.radio

class DPSRadioPlayerServiceBeingCleared
