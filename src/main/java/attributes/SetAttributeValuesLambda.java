/*
 * Coroutine body launched by setAttributeValues that writes one AttributeValues into the view
 * model's _values LiveData. create copies the captured store and values into a new instance tied
 * to a completion continuation, and invoke builds that instance and runs invokeSuspend.
 */
package attributes;

import app.awupskillx.android.network.models.AttributeValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetAttributeValuesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttributeValuesViewModel store;
    public final AttributeValues values;

    public SetAttributeValuesLambda(AttributeValuesViewModel store, AttributeValues values, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.store = store;
        this.values = values;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetAttributeValuesLambda(this.store, this.values, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SetAttributeValuesLambda lambda = (SetAttributeValuesLambda) this.create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is ignored and Unit is returned directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure before touching the LiveData.
        ResultKt.throwOnFailure(result);
        // setValue needs the main thread, which the main dispatcher of viewModelScope provides.
        this.store._values.setValue(this.values);
        return Unit.INSTANCE;
    }
}
