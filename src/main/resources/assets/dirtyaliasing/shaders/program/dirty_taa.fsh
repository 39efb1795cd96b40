#version 150

uniform sampler2D DiffuseSampler;
uniform sampler2D HistorySampler;
uniform float Strength;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec3 frame = texture(DiffuseSampler, texCoord).rgb;
    vec3 history = texture(HistorySampler, texCoord).rgb;
    fragColor = vec4(mix(frame, history, Strength), 1.0);
}
