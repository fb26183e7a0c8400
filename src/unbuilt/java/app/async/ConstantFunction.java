package app.async;

import entities.ValueEntity;
import functions.Mapper;
import model.Value;

/**
 * Предоставляет функцию которая возвращает всегда одно и тоже значение
 */
public final class ConstantFunction implements Mapper {
    /**
     * apply ignores its argument and always returns this value, fixed at construction.
     */
    public final Value value;

    public ConstantFunction(ValueEntity value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object o) {
        return value;
    }
}
