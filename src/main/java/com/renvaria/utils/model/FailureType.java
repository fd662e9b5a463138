package com.renvaria.utils.model;

/**
 * Why a screen's input was refused.
 */
public enum FailureType {
    VALIDATION
}
